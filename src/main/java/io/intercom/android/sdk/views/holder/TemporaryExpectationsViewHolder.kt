/*
 * Shows a conversation part in a RecyclerView row as a themed Compose temporary-expectations
 * message built from the part's first block.
 */
package io.intercom.android.sdk.views.holder

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import io.intercom.android.sdk.R
import io.intercom.android.sdk.m5.IntercomTheme
import io.intercom.android.sdk.m5.components.TemporaryExpectations
import io.intercom.android.sdk.models.Part

class TemporaryExpectationsViewHolder(val itemView: View) :
    RecyclerView.ViewHolder(itemView),
    ConversationPartViewHolder {

    override fun bind(part: Part, blocksLayout: ViewGroup) {
        // Each bind replaces earlier content, so a recycled row shows only the new part.
        itemView.findViewById<ComposeView>(R.id.compose_view).setContent {
            IntercomTheme {
                Box(modifier = Modifier.padding(16.dp, 0.dp)) {
                    // Only blocks[0] is read; an empty blocks list throws, and later blocks are
                    // ignored.
                    TemporaryExpectations(text = part.blocks[0].text)
                }
            }
        }
    }
}
