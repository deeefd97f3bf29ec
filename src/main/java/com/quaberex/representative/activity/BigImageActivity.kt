/*
 * Reads the URL list and the start index from the intent, gives the list to a ViewPager2 adapter
 * and jumps to the start page. Each page is a full-size ImageView built in code. Glide loads the
 * image for the page's position, and a click on the image finishes the activity.
 */
package com.quaberex.representative.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quaberex.representative.databinding.ActivityBigImageBinding

/**
 * Full-screen images (EXTRA_IMAGES, URLs) to swipe through, starting at EXTRA_SELECT; a tap
 * closes the screen. Started through utils.openImage.
 */
class BigImageActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_SELECT = "select"
        const val EXTRA_IMAGES = "images"
    }

    private lateinit var binding: ActivityBigImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBigImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty list, so the pager simply has no pages.
        val images = intent.getStringArrayListExtra(EXTRA_IMAGES) ?: arrayListOf()
        binding.viewPager.adapter = ImageAdapter(images)
        // false jumps straight to the page without a scroll animation.
        binding.viewPager.setCurrentItem(intent.getIntExtra(EXTRA_SELECT, 0), false)
    }

    private inner class ImageAdapter(private val images: List<String>) :
        RecyclerView.Adapter<ImageAdapter.Holder>() {

        inner class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val imageView = ImageView(parent.context)
            /**
             * ViewPager2 requires each page to fill the pager, hence MATCH_PARENT both ways.
             */
            imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            /**
             * Scales the image to fit inside the page, keeping its aspect ratio.
             */
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.setOnClickListener { finish() }
            return Holder(imageView)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // into() clears any earlier load on a recycled holder, so a late image cannot land on
            // the wrong page.
            Glide.with(holder.imageView).load(images[position]).into(holder.imageView)
        }

        override fun getItemCount(): Int = images.size
    }
}
