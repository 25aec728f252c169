package app.explore

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zennevik.minovan.MinoVan
import com.zennevik.minovan.R

/**
 * The "Pro" offer the home popup opens (internal route "0"): buying remove_ads takes the ads away.
 * The purchase goes through the app's billing component; a purchase that went through closes the
 * screen.
 */
class WhatsAppProActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whatsapp_pro)
        findViewById<View>(R.id.pro_close).setOnClickListener { finish() }
        findViewById<View>(R.id.pro_buy).setOnClickListener {
            (application as MinoVan).appContainer.appComponent.launchPurchase(this, "remove_ads") { finish() }
        }
    }
}
