/*
 * Works in three stages. display creates the fragment and hands it the callback and server address
 * as plain fields. onViewCreated starts a background thread that downloads and parses the
 * catalogue, then posts the result to the main thread. showCategories fills a ViewPager with one
 * page per category, each page an ImagesAdapter grid. The binding is set to null in onDestroyView,
 * and a late catalogue result uses that null to stop. Each relative address is resolved against
 * serverUrl before Glide or the callback sees it.
 */
package com.valmetor.countdownapp.webgallery

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.valmetor.countdownapp.R
import com.valmetor.countdownapp.databinding.DialogGallerySelectionBinding
import com.valmetor.countdownapp.databinding.GalleryCategoryBinding
import com.valmetor.countdownapp.databinding.GalleryCategoryImageItemBinding
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/**
 * Full-screen dialog listing the app gallery's images, one tab per category. The catalogue is
 * read from the gallery server (R.string.gallery_server_url). Tapping an image only reports its
 * name and address: the caller downloads it and closes this dialog with dismissDialog().
 */
class GallerySelectionDialog : DialogFragment() {

    /**
     * Both fields are held only in memory, not in the arguments bundle, so a recreated fragment
     * starts with both unset.
     */
    private var callback: GalleryImageSelectionCallback? = null
    private var serverUrl = ""
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: DialogGallerySelectionBinding? = null

    companion object {
        private const val FRAGMENT_TAG = "GallerySelectionDialog"
        private const val logTag = "GallerySelectionDialog"

        // Only one copy may be open at once. If one is already shown, null is returned.
        fun display(
            activity: FragmentActivity,
            fragmentManager: FragmentManager,
            callback: GalleryImageSelectionCallback
        ): GallerySelectionDialog? {
            if (fragmentManager.findFragmentByTag(FRAGMENT_TAG) != null) return null

            val dialog = GallerySelectionDialog()
            dialog.callback = callback
            // The address is read from resources through the activity, because the new fragment
            // has no context yet.
            dialog.serverUrl = activity.getString(R.string.gallery_server_url)
            dialog.show(fragmentManager, FRAGMENT_TAG)
            return dialog
        }
    }

    interface GalleryImageSelectionCallback {
        fun onImageSelected(imageName: String, imageUrl: String)
        fun onDismiss()
    }

    // The catalogue JSON the gallery server sends. Addresses may be relative to the server.
    class GalleryCatalogue(val categories: List<GalleryCategory>)
    class GalleryCategory(val name: String, val images: List<GalleryImage>)
    class GalleryImage(val name: String, val thumbnailUrl: String, val url: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * setStyle must run in onCreate, before the dialog window is built, for the full-screen
         * theme to apply.
         */
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogGallerySelectionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only display() sets the callback. A copy the system recreates closes instead.
        if (callback == null) {
            dismiss()
            return
        }
        val base = serverUrl
        // The catalogue is fetched off the main thread. When the server cannot be reached the
        // dialog stays open with no categories.
        thread {
            val categories = try {
                loadCatalogue(base)
            } catch (e: Exception) {
                Log.d(logTag, "Gallery catalogue not loaded: $e")
                // Any failure, whether network or parsing, is logged and treated as an empty
                // catalogue.
                emptyList()
            }
            // The result goes back through the main looper, since views may only be touched on the
            // main thread.
            Handler(Looper.getMainLooper()).post { showCategories(categories) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that a pending catalogue post sees null instead of a destroyed view.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires when the user closes the dialog and when dismissDialog runs. A recreated copy has
        // no callback, so nothing fires for it.
        callback?.onDismiss()
    }

    fun dismissDialog() {
        // The state-loss variant lets the caller close the dialog even after the activity has
        // saved its state, where a plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    private fun loadCatalogue(base: String): List<GalleryCategory> {
        // "catalogue" is resolved against the base. A base ending in /gallery/ gives
        // /gallery/catalogue, while /gallery without the slash gives /catalogue.
        val connection = URL(URL(base), "catalogue").openConnection() as HttpURLConnection
        // Five-second limits apply to connecting and to each read. Past them an exception is
        // thrown, which the caller's catch turns into an empty list.
        connection.connectTimeout = 5000
        connection.readTimeout = 5000
        try {
            val json = connection.inputStream.bufferedReader().use { it.readText() }
            // Gson gives null for an empty body, and that case yields an empty list.
            return Gson().fromJson(json, GalleryCatalogue::class.java)?.categories ?: emptyList()
        } finally {
            // Runs after both success and failure, so the connection is released before any
            // exception propagates.
            connection.disconnect()
        }
    }

    /**
     * Absolute addresses pass through unchanged. Relative ones are joined to serverUrl the same
     * way as the catalogue path.
     */
    private fun absoluteUrl(url: String): String = URL(URL(serverUrl), url).toString()

    private fun showCategories(categories: List<GalleryCategory>) {
        // The view may be gone by the time the catalogue arrives.
        val binding = binding ?: return
        binding.viewPager.adapter = CategoriesAdapter(categories)
        // The mediator makes one tab per page and labels each tab from the same list the adapter
        // uses, so tabs and pages line up by index.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = categories[position].name
        }.attach()
    }

    /**
     * One page per category, each a grid of its images.
     */
    private inner class CategoriesAdapter(val categories: List<GalleryCategory>) :
        RecyclerView.Adapter<CategoriesAdapter.PageHolder>() {

        inner class PageHolder(val page: GalleryCategoryBinding) : RecyclerView.ViewHolder(page.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
            PageHolder(GalleryCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = categories.size

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            // A new layout manager and adapter are set on every bind, since a recycled page may
            // have shown another category.
            holder.page.categoryRecycler.layoutManager = GridLayoutManager(holder.itemView.context, 3)
            // Each category's grid gets its own adapter over that category's image list.
            holder.page.categoryRecycler.adapter = ImagesAdapter(categories[position].images)
        }
    }

    private inner class ImagesAdapter(val images: List<GalleryImage>) :
        RecyclerView.Adapter<ImagesAdapter.ImageHolder>() {

        inner class ImageHolder(val item: GalleryCategoryImageItemBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
            ImageHolder(GalleryCategoryImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = images.size

        override fun onBindViewHolder(holder: ImageHolder, position: Int) {
            val image = images[position]
            // The progress bar shows until the thumbnail has loaded (or failed to).
            holder.item.progressBar.visibility = View.VISIBLE
            Glide.with(holder.item.imageThumbnail)
                .load(absoluteUrl(image.thumbnailUrl))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide go on with its normal failure handling for
                        // the target.
                        holder.item.progressBar.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide put the loaded image into the view itself.
                        holder.item.progressBar.visibility = View.GONE
                        return false
                    }
                })
                .into(holder.item.imageThumbnail)

            holder.item.container.setOnClickListener {
                // The callback gets the full address, so the caller never needs serverUrl.
                callback?.onImageSelected(image.name, absoluteUrl(image.url))
            }
        }
    }
}
