/*
 * Reuses CardItemViewHolder unchanged for member card items and adds no behaviour.
 */
package app.membercard.ui

import android.view.View

class MemberCardViewHolder(itemView: View) : CardItemViewHolder(itemView)
