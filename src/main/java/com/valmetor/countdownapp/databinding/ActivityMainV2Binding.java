/*
 * Wraps the views of the activity_main_v2 layout in one object with twenty-eight required child
 * views as final fields. inflate inflates the layout and passes its root to bind, which finds each
 * child by ID in alphabetical order of field name. bind stops at the first absent child and throws
 * a NullPointerException naming it; otherwise it builds the object with the root cast to
 * CoordinatorLayout. The shape matches ActivityMainBinding, but the set of IDs differs and some
 * shared names map to other view types, such as headerLight being a LinearLayout here.
 */
package com.valmetor.countdownapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

/**
 * Only bind calls the constructor, and only after all lookups succeed, so a caller holding an
 * instance can use every field without null checks, and no field is reassigned.
 */
public final class ActivityMainV2Binding implements ViewBinding {
    /**
     * Private so that getRoot can return it under the ViewBinding contract with the
     * CoordinatorLayout type.
     */
    private final CoordinatorLayout rootView;

    /**
     * One of four CoordinatorLayout fields besides the root. findViewById also tests the root
     * itself, so one of these could be the root only if the root carried that ID.
     */
    public final CoordinatorLayout appContentWrapper;

    public final CoordinatorLayout appLightBackground;

    public final ConstraintLayout bannerAndFabContainer;

    public final LinearLayout bannerContainer;

    public final ConstraintLayout content;

    public final RecyclerView countDownsListRecycler;

    public final ConstraintLayout customAppBarContainerDark;

    public final ConstraintLayout customAppBarContainerDarkReorder;

    public final ConstraintLayout customAppBarContainerLight;

    /**
     * Both dotsIndicator and springDotsIndicator are required, so for bind to succeed the layout
     * must hold a view of each type under these IDs.
     */
    public final DotsIndicator dotsIndicator;

    public final ImageView eventsGalleryBackButton;

    public final ImageView eventsGalleryButton;

    public final FloatingActionButton fab;

    public final TextView headerDark;

    /**
     * A second TextView alongside headerDark. The two share a type, so swapping them in the
     * constructor call would compile unnoticed.
     */
    public final TextView headerDark2;

    /**
     * Declared as LinearLayout, unlike the TextView of the same name in ActivityMainBinding.
     * findViewById returns the view unchecked and the assignment in bind casts it, so a layout
     * where this ID sits on a TextView would throw ClassCastException there.
     */
    public final LinearLayout headerLight;

    public final LinearLayout noEventWarning;

    public final ImageView reorderCancelButton;

    /**
     * A LinearLayout, while reorderCancelButton is an ImageView, so code handling both buttons
     * alike can rely only on the View API.
     */
    public final LinearLayout reorderDoneButton;

    public final SpringDotsIndicator springDotsIndicator;

    public final ImageView swipeEditButton;

    public final CoordinatorLayout swipeEventGalleryCustomBarWrapper;

    public final CoordinatorLayout swipeEventGalleryWrapper;

    public final ImageView swipeShareButton;

    public final ImageView swipeStyleEditButton;

    public final ViewPager2 swipeViewPager;

    public final ConstraintLayout swipeViewPagerContainer;

    public final ImageView widgetButton;

    /**
     * Twenty-nine positional arguments, including seven ImageViews, six ConstraintLayouts and four
     * LinearLayouts. The order here must match the call in bind exactly, because a swap between
     * same-typed arguments still compiles.
     */
    private ActivityMainV2Binding(CoordinatorLayout rootView, CoordinatorLayout appContentWrapper,
            CoordinatorLayout appLightBackground, ConstraintLayout bannerAndFabContainer,
            LinearLayout bannerContainer, ConstraintLayout content,
            RecyclerView countDownsListRecycler, ConstraintLayout customAppBarContainerDark,
            ConstraintLayout customAppBarContainerDarkReorder,
            ConstraintLayout customAppBarContainerLight, DotsIndicator dotsIndicator,
            ImageView eventsGalleryBackButton, ImageView eventsGalleryButton,
            FloatingActionButton fab, TextView headerDark, TextView headerDark2,
            LinearLayout headerLight, LinearLayout noEventWarning, ImageView reorderCancelButton,
            LinearLayout reorderDoneButton, SpringDotsIndicator springDotsIndicator,
            ImageView swipeEditButton, CoordinatorLayout swipeEventGalleryCustomBarWrapper,
            CoordinatorLayout swipeEventGalleryWrapper, ImageView swipeShareButton,
            ImageView swipeStyleEditButton, ViewPager2 swipeViewPager,
            ConstraintLayout swipeViewPagerContainer, ImageView widgetButton) {
        this.rootView = rootView;
        this.appContentWrapper = appContentWrapper;
        this.appLightBackground = appLightBackground;
        this.bannerAndFabContainer = bannerAndFabContainer;
        this.bannerContainer = bannerContainer;
        this.content = content;
        this.countDownsListRecycler = countDownsListRecycler;
        this.customAppBarContainerDark = customAppBarContainerDark;
        this.customAppBarContainerDarkReorder = customAppBarContainerDarkReorder;
        this.customAppBarContainerLight = customAppBarContainerLight;
        this.dotsIndicator = dotsIndicator;
        this.eventsGalleryBackButton = eventsGalleryBackButton;
        this.eventsGalleryButton = eventsGalleryButton;
        this.fab = fab;
        this.headerDark = headerDark;
        this.headerDark2 = headerDark2;
        this.headerLight = headerLight;
        this.noEventWarning = noEventWarning;
        this.reorderCancelButton = reorderCancelButton;
        this.reorderDoneButton = reorderDoneButton;
        this.springDotsIndicator = springDotsIndicator;
        this.swipeEditButton = swipeEditButton;
        this.swipeEventGalleryCustomBarWrapper = swipeEventGalleryCustomBarWrapper;
        this.swipeEventGalleryWrapper = swipeEventGalleryWrapper;
        this.swipeShareButton = swipeShareButton;
        this.swipeStyleEditButton = swipeStyleEditButton;
        this.swipeViewPager = swipeViewPager;
        this.swipeViewPagerContainer = swipeViewPagerContainer;
        this.widgetButton = widgetButton;
    }

    /**
     * Returns the view bind received, already cast to CoordinatorLayout.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent nothing is attached, and the root's XML layout attributes get no LayoutParams
     * from a parent type.
     */
    @NonNull
    public static ActivityMainV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the inflater returns the inflated root
        // rather than the parent, which is what bind needs. The parent only guides the
        // LayoutParams.
        View root = inflater.inflate(R.layout.activity_main_v2, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws. The root is
        // attached before bind runs, so it stays attached if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainV2Binding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // A failed lookup breaks out with id still set to the ID just tried, skipping the return.
        // Because the checks run in alphabetical order, if noEventWarning and widgetButton were
        // both absent, id would hold R.id.noEventWarning and only that name would be reported.
        missingId: {
            id = R.id.appContentWrapper;
            CoordinatorLayout appContentWrapper = rootView.findViewById(id);
            if (appContentWrapper == null) {
                break missingId;
            }

            id = R.id.appLightBackground;
            CoordinatorLayout appLightBackground = rootView.findViewById(id);
            if (appLightBackground == null) {
                break missingId;
            }

            id = R.id.bannerAndFabContainer;
            ConstraintLayout bannerAndFabContainer = rootView.findViewById(id);
            if (bannerAndFabContainer == null) {
                break missingId;
            }

            id = R.id.bannerContainer;
            LinearLayout bannerContainer = rootView.findViewById(id);
            if (bannerContainer == null) {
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

            // customAppBarContainerDark, customAppBarContainerDarkReorder and
            // customAppBarContainerLight are all ConstraintLayouts, so only their IDs, not their
            // types, tell them apart here.
            id = R.id.customAppBarContainerDarkReorder;
            ConstraintLayout customAppBarContainerDarkReorder = rootView.findViewById(id);
            if (customAppBarContainerDarkReorder == null) {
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

            id = R.id.eventsGalleryBackButton;
            ImageView eventsGalleryBackButton = rootView.findViewById(id);
            if (eventsGalleryBackButton == null) {
                break missingId;
            }

            id = R.id.eventsGalleryButton;
            ImageView eventsGalleryButton = rootView.findViewById(id);
            if (eventsGalleryButton == null) {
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

            id = R.id.headerDark2;
            TextView headerDark2 = rootView.findViewById(id);
            if (headerDark2 == null) {
                break missingId;
            }

            id = R.id.headerLight;
            LinearLayout headerLight = rootView.findViewById(id);
            if (headerLight == null) {
                break missingId;
            }

            id = R.id.noEventWarning;
            LinearLayout noEventWarning = rootView.findViewById(id);
            if (noEventWarning == null) {
                break missingId;
            }

            id = R.id.reorderCancelButton;
            ImageView reorderCancelButton = rootView.findViewById(id);
            if (reorderCancelButton == null) {
                break missingId;
            }

            id = R.id.reorderDoneButton;
            LinearLayout reorderDoneButton = rootView.findViewById(id);
            if (reorderDoneButton == null) {
                break missingId;
            }

            id = R.id.springDotsIndicator;
            SpringDotsIndicator springDotsIndicator = rootView.findViewById(id);
            if (springDotsIndicator == null) {
                break missingId;
            }

            id = R.id.swipeEditButton;
            ImageView swipeEditButton = rootView.findViewById(id);
            if (swipeEditButton == null) {
                break missingId;
            }

            id = R.id.swipeEventGalleryCustomBarWrapper;
            CoordinatorLayout swipeEventGalleryCustomBarWrapper = rootView.findViewById(id);
            if (swipeEventGalleryCustomBarWrapper == null) {
                break missingId;
            }

            id = R.id.swipeEventGalleryWrapper;
            CoordinatorLayout swipeEventGalleryWrapper = rootView.findViewById(id);
            if (swipeEventGalleryWrapper == null) {
                break missingId;
            }

            id = R.id.swipeShareButton;
            ImageView swipeShareButton = rootView.findViewById(id);
            if (swipeShareButton == null) {
                break missingId;
            }

            id = R.id.swipeStyleEditButton;
            ImageView swipeStyleEditButton = rootView.findViewById(id);
            if (swipeStyleEditButton == null) {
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

            id = R.id.widgetButton;
            ImageView widgetButton = rootView.findViewById(id);
            if (widgetButton == null) {
                break missingId;
            }

            // Reached only after all twenty-eight lookups succeed. The cast then requires the view
            // passed to bind to be a CoordinatorLayout; otherwise ClassCastException is thrown
            // here rather than the NullPointerException below.
            return new ActivityMainV2Binding((CoordinatorLayout) rootView, appContentWrapper,
                    appLightBackground, bannerAndFabContainer, bannerContainer, content,
                    countDownsListRecycler, customAppBarContainerDark, customAppBarContainerDarkReorder,
                    customAppBarContainerLight, dotsIndicator, eventsGalleryBackButton,
                    eventsGalleryButton, fab, headerDark, headerDark2, headerLight, noEventWarning,
                    reorderCancelButton, reorderDoneButton, springDotsIndicator, swipeEditButton,
                    swipeEventGalleryCustomBarWrapper, swipeEventGalleryWrapper, swipeShareButton,
                    swipeStyleEditButton, swipeViewPager, swipeViewPagerContainer, widgetButton);
        }
        // The message uses the full package:type/entry resource name, so it ends in something like
        // id/widgetButton instead of a raw integer. getResourceName itself throws
        // Resources.NotFoundException if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
