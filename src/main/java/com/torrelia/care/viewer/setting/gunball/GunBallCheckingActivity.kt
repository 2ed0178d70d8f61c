package com.torrelia.care.viewer.setting.gunball

import android.os.Bundle
import android.view.View
import app.databinding.GunBallCheckBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import app.appcheck.FileUtils
import java.io.File

/**
 * The gun-ball location check of a two-lens device ("deviceId" extra): the fixed (gun) lens's last
 * picture of the device, with the check tips; confirming ends the check.
 */
class GunBallCheckingActivity : BaseActivity() {
    private lateinit var binding: GunBallCheckBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GunBallCheckBinding.inflate(layoutInflater)
        setContentView(false, binding.root)
        setTitleContent(R.string.gun_ball_location_check_tips)
        val deviceId = intent.getStringExtra("deviceId") ?: ""
        binding.checkGunBallTitle.setText(R.string.gun_ball_location_check_tips)
        // The device's last picture is kept as "<deviceId>.jpg" among the app's images.
        val picture = File(FileUtils.getFile("Care/app_files/image").absolutePath, "$deviceId.jpg")
        if (picture.exists()) {
            Glide.with(this).load(picture).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.gunPicIv)
        }
        binding.progressBar.visibility = View.GONE
        binding.progressTv.visibility = View.GONE
        binding.confirmBtn.setOnClickListener { finish() }
    }
}
