/*
 * Shows a loading layout and reports itself to ActivityUtil under the name loading. This lets
 * closeActivity finish the screen even if the close request came before onCreate.
 */
package util

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.meldatro.apps.onepagenote.R

/** A progress screen shown while a backup or restore runs. */
class LoadingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)
        ActivityUtil.onOpened("loading", this)
    }

    override fun onDestroy() {
        ActivityUtil.onClosed("loading", this)
        super.onDestroy()
    }
}
