/*
 * Wraps the InfoHeaderView used as the adapter's header row and exposes it so header strings can
 * be bound.
 */
package backinstock

import androidx.recyclerview.widget.RecyclerView
import com.torlanix.trace.view.InfoHeaderView

class BackInStockHeaderViewHolder(val headerView: InfoHeaderView) : RecyclerView.ViewHolder(headerView)
