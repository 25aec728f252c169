package apphome

import androidx.fragment.app.Fragment
import com.zennevik.minovan.R

/** MainActivity's Create tab: hosts the create graph (res/xml/create_graph.xml), which starts at StickerOptionsFragment. */
class AppHomeFragment : Fragment(R.layout.fragment_app_home)
