/*
 * Offers a three-column grid whose first cell opens the camera preview contract and whose other
 * cells are MediaStore images, newest first. The images are queried once, when setupUi builds the
 * adapter. Both paths hand the result to the listener set with setResultListener and then dismiss
 * the sheet. If no listener has been set, the choice is dropped but the sheet still closes.
 */
package app.imagepick

import android.content.ContentUris
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely
import app.databinding.AvatarBinding
import app.databinding.ListContainerBinding
import app.host.BaseHost
import app.ui.base2.BaseBottomSheetFragment
import app.util2.setOnSafeClickListener
import com.bumptech.glide.Glide
import com.torronex.lifi_home.R

/**
 * Sheet for choosing a group's picture: the first cell takes a photo, the others are the pictures
 * on the phone. The choice goes to the result listener and the sheet closes.
 */
class PickImageFragment : BaseBottomSheetFragment<BaseHost>() {
    private lateinit var binding: ListContainerBinding
    private var resultListener: PickResultListener? = null

    /**
     * Registered as a property so the launcher exists before the fragment is created, as the
     * Activity Result API requires. The contract returns a small preview bitmap, or null when the
     * user backs out, and null leaves the sheet open.
     */
    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap: Bitmap? ->
        runSafely {
            if (bitmap != null) {
                resultListener?.onBitmapReady(bitmap)
                dismiss()
            }
        }
    }

    fun setResultListener(listener: PickResultListener) {
        resultListener = listener
    }

    override fun getViewModelClass() = BaseHost::class.java

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pick_image, container, false)
        return binding.root
    }

    override fun setupUi() {
        binding.list.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.list.adapter = ImageAdapter(loadImages())
    }

    override fun setupViews() {}

    override fun observeData() {}

    override fun initArguments() {}

    /** The pictures on the phone, newest first. */
    private fun loadImages(): List<Uri> {
        val images = ArrayList<Uri>()
        runSafely {
            val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // Only _ID is read, and a null cursor leaves the list empty. Each row becomes a
            // content URI by appending its ID to the external images URI.
            requireContext().contentResolver.query(
                collection, arrayOf(MediaStore.Images.Media._ID), null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )?.use { cursor ->
                val id = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                while (cursor.moveToNext()) images.add(ContentUris.withAppendedId(collection, cursor.getLong(id)))
            }
        }
        return images
    }

    private inner class ImageAdapter(private val images: List<Uri>) : RecyclerView.Adapter<ImageAdapter.Holder>() {
        inner class Holder(val binding: AvatarBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_pick_image, parent, false)
        )

        // position 0 is the camera, the pictures follow
        override fun getItemCount() = images.size + 1

        override fun onBindViewHolder(holder: Holder, position: Int) {
            if (position == 0) {
                holder.binding.avatar.setImageResource(R.drawable.ic_image)
                // The camera preview contract takes no input, hence null.
                holder.binding.root.setOnSafeClickListener { runSafely { takePhoto.launch(null) } }
            } else {
                // Skip past the camera cell: position 1 shows images[0], the newest picture. With
                // no pictures, only the camera cell exists.
                val uri = images[position - 1]
                // Glide loads the URI asynchronously into the cell's image view.
                Glide.with(holder.binding.avatar).load(uri).into(holder.binding.avatar)
                holder.binding.root.setOnSafeClickListener {
                    runSafely {
                        resultListener?.onUriSelected(uri)
                        dismiss()
                    }
                }
            }
        }
    }
}
