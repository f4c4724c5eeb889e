/*
 * Splash screen that animates its progress bar from zero to its max over three seconds, then opens
 * CricketT and finishes itself so that Back does not return here.
 */
package vlgr.apimap.zhte.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import vlgr.apimap.zhte.R

class DrossyBlow : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // The end value is read from the bar itself, so the animation fills it whatever max the
        // layout sets, for example 0 to 100 when max is 100.
        val animator = ValueAnimator.ofInt(0, findViewById<ProgressBar>(R.id.progressBar).max)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                val intent = Intent(this@DrossyBlow, CricketT::class.java)
                startActivity(intent)
                finish()
            }
        })
        animator.duration = 3000
        animator.addUpdateListener { valueAnimator: ValueAnimator ->
            val progress = findViewById<ProgressBar>(R.id.progressBar)
            // ofInt yields Int values, so this cast holds.
            progress.progress = valueAnimator.animatedValue as Int
        }
        animator.start()
    }
}
