// Stand-in for GfK's S2S agent (com.gfk.s2s.s2sagent), an audience-measurement service that is not
// served here: each impression is logged and kept where a caller can read it; nothing is sent.
package com.gfk.s2s.s2sagent

import android.content.Context
import android.util.Log

class S2SAgent(val configUrl: String, val mediaId: String, val optIn: Boolean, context: Context) {

  class Impression(val mediaId: String, val contentId: String, val optIn: Boolean, val params: Map<String, String>)

  fun impression(contentId: String, params: Map<String, String>) {
    Log.d("S2SAgent", "impression media=$mediaId content=$contentId optIn=$optIn $params")
    impressions.add(Impression(mediaId, contentId, optIn, HashMap(params)))
  }

  companion object {
    /** Every impression made in this process, oldest first. */
    @JvmStatic
    val impressions: MutableList<Impression> = java.util.concurrent.CopyOnWriteArrayList()
  }
}
