/*
 * Shows a person's cropped avatar images in a pager, opening at the position passed in the intent,
 * with the person's name in the header. The close and report buttons share one listener class,
 * told apart by codes 0 and 1, and both receive the same image list. If the "position" extra is
 * absent, the pager opens at the first item.
 */
package com.zennevik.minovan.avatar

import app.avatar.AvatarPagerAdapter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import bindings.AvatarDetailBinding
import app.avatar.listeners.AvatarDetailClickListener

class AvatarDetailActivity : AppCompatActivity() {

    lateinit var binding: AvatarDetailBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AvatarDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val imageCropList = intent.getStringArrayListExtra("image_list")
        val location = intent.getIntExtra("position", 0)
        val avatarName = intent.getStringExtra("avatarName")

        val ctx = applicationContext
        val imagePagerAdapter = AvatarPagerAdapter(ctx, imageCropList)
        binding.imgBottomViewPager.adapter = imagePagerAdapter
        binding.imgBottomViewPager.currentItem = location
        binding.txtPersonName.text = avatarName

        binding.close.setOnClickListener(
            AvatarDetailClickListener(
                this,
                imageCropList,
                0
            )
        )
        binding.report.setOnClickListener(
            AvatarDetailClickListener(
                this,
                imageCropList,
                1
            )
        )

        // This button only finishes the activity; nothing is deleted in this code.
        binding.imgDelete.setOnClickListener {
            finish()
        }

    }
    companion object {

        const val defaultIndex = 0
    }
}
