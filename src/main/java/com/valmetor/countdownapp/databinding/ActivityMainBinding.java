/*
 * Wraps the views of the activity_main layout in one object whose final fields hold fifteen
 * required child views, each typed as the layout declares it. Either inflate overload inflates the
 * layout and hands its root to bind. bind looks up each child by ID in a fixed order and builds
 * the object only if every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first absent ID. getRoot gives back the top view that bind received.
 */
package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.valmetor.countdownapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Instances are made only by bind, and only after every lookup has succeeded, so every public
 * field is non-null and never changes once a caller holds an instance.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, which satisfies the ViewBinding interface with the
     * narrower CoordinatorLayout type.
     */
    private final CoordinatorLayout rootView;

    /**
     * Found by findViewById under the root. Because View.findViewById also tests the view it is
     * called on, this would be the root itself if the root carried this ID.
     */
    public final CoordinatorLayout appLightBackground;

    public final ConstraintLayout content;

    public final RecyclerView countDownsListRecycler;

    public final ConstraintLayout customAppBarContainerDark;

    public final ConstraintLayout customAppBarContainerLight;

    public final DotsIndicator dotsIndicator;

    public final ImageView eventsListActiveButton;

    public final ImageView eventsSwipeActiveButton;

    public final FloatingActionButton fab;

    public final TextView headerDark;

    public final TextView headerLight;

    public final ImageView swipeAddButton;

    public final ImageView swipeShareButton;

    public final ViewPager2 swipeViewPager;

    public final ConstraintLayout swipeViewPagerContainer;

    /**
     * Arguments are positional and several share a type, such as the four ImageViews and four
     * ConstraintLayouts. A swapped pair in the call from bind would still compile while wiring
     * fields to the wrong views.
     */
    private ActivityMainBinding(CoordinatorLayout rootView, CoordinatorLayout appLightBackground,
            ConstraintLayout content, RecyclerView countDownsListRecycler,
            ConstraintLayout customAppBarContainerDark, ConstraintLayout customAppBarContainerLight,
            DotsIndicator dotsIndicator, ImageView eventsListActiveButton,
            ImageView eventsSwipeActiveButton, FloatingActionButton fab, TextView headerDark,
            TextView headerLight, ImageView swipeAddButton, ImageView swipeShareButton,
            ViewPager2 swipeViewPager, ConstraintLayout swipeViewPagerContainer) {
        this.rootView = rootView;
        this.appLightBackground = appLightBackground;
        this.content = content;
        this.countDownsListRecycler = countDownsListRecycler;
        this.customAppBarContainerDark = customAppBarContainerDark;
        this.customAppBarContainerLight = customAppBarContainerLight;
        this.dotsIndicator = dotsIndicator;
        this.eventsListActiveButton = eventsListActiveButton;
        this.eventsSwipeActiveButton = eventsSwipeActiveButton;
        this.fab = fab;
        this.headerDark = headerDark;
        this.headerLight = headerLight;
        this.swipeAddButton = swipeAddButton;
        this.swipeShareButton = swipeShareButton;
        this.swipeViewPager = swipeViewPager;
        this.swipeViewPagerContainer = swipeViewPagerContainer;
    }

    /**
     * Returns the view bind was given, cast there to CoordinatorLayout.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent there is nothing to attach to, and the root's XML layout attributes are
     * not turned into LayoutParams, since the inflater has no parent type to build them for.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root rather than the parent, which is
        // what bind needs. The parent still shapes the LayoutParams, and attaching is done by hand
        // below, so a null parent with attachToParent true throws from addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is missing it throws while the root already
        // sits in the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets each failed check break straight to the throw below, with id
        // still holding the ID that just failed. A full pass reaches the return and never leaves
        // the block normally.
        missingId: {
            id = R.id.appLightBackground;
            CoordinatorLayout appLightBackground = rootView.findViewById(id);
            if (appLightBackground == null) {
                break missingId;
            }

            id = R.id.content;
            ConstraintLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.countDownsListRecycler;
            RecyclerView countDownsListRecycler = rootView.findViewById(id);
            if (countDownsListRecycler == null) {
                break missingId;
            }

            id = R.id.customAppBarContainerDark;
            ConstraintLayout customAppBarContainerDark = rootView.findViewById(id);
            if (customAppBarContainerDark == null) {
                break missingId;
            }

            id = R.id.customAppBarContainerLight;
            ConstraintLayout customAppBarContainerLight = rootView.findViewById(id);
            if (customAppBarContainerLight == null) {
                break missingId;
            }

            id = R.id.dotsIndicator;
            DotsIndicator dotsIndicator = rootView.findViewById(id);
            if (dotsIndicator == null) {
                break missingId;
            }

            id = R.id.eventsListActiveButton;
            ImageView eventsListActiveButton = rootView.findViewById(id);
            if (eventsListActiveButton == null) {
                break missingId;
            }

            id = R.id.eventsSwipeActiveButton;
            ImageView eventsSwipeActiveButton = rootView.findViewById(id);
            if (eventsSwipeActiveButton == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = rootView.findViewById(id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.headerDark;
            TextView headerDark = rootView.findViewById(id);
            if (headerDark == null) {
                break missingId;
            }

            id = R.id.headerLight;
            TextView headerLight = rootView.findViewById(id);
            if (headerLight == null) {
                break missingId;
            }

            id = R.id.swipeAddButton;
            ImageView swipeAddButton = rootView.findViewById(id);
            if (swipeAddButton == null) {
                break missingId;
            }

            id = R.id.swipeShareButton;
            ImageView swipeShareButton = rootView.findViewById(id);
            if (swipeShareButton == null) {
                break missingId;
            }

            id = R.id.swipeViewPager;
            ViewPager2 swipeViewPager = rootView.findViewById(id);
            if (swipeViewPager == null) {
                break missingId;
            }

            id = R.id.swipeViewPagerContainer;
            ConstraintLayout swipeViewPagerContainer = rootView.findViewById(id);
            if (swipeViewPagerContainer == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a CoordinatorLayout; any other view
            // throws ClassCastException here, after all fifteen lookups pass.
            return new ActivityMainBinding((CoordinatorLayout) rootView, appLightBackground,
                    content, countDownsListRecycler, customAppBarContainerDark,
                    customAppBarContainerLight, dotsIndicator, eventsListActiveButton,
                    eventsSwipeActiveButton, fab, headerDark, headerLight, swipeAddButton,
                    swipeShareButton, swipeViewPager, swipeViewPagerContainer);
        }
        // getResourceName gives the full package:type/entry name, so a missing content view is
        // reported by a name ending in id/content rather than by its number. It throws
        // Resources.NotFoundException itself if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
