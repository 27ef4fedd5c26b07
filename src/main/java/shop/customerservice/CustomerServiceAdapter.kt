/*
 * Shows a shop's customer-service contacts as a RecyclerView list, optionally followed by a footer
 * row. The constructor wraps each CustomerService in a ListItem once, and the result never
 * changes. getItemViewType reads each item's type, and onCreateViewHolder turns that type into a
 * holder kind. onBindViewHolder fills service rows according to the contact type (LINE, PHONE,
 * OTHER or WHATSAPP), setting the label, the icon, a coloured title and, for most cases, a
 * CustomServiceClickListener. The footer row is inflated from its own layout and is never bound.
 */
package shop.customerservice

import android.net.Uri
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.shopintroduction.CustomServiceType
import com.torlanix.data.model.shopintroduction.CustomerService
import app.startup.R.color as ColorRes
import app.startup.R.layout as Layout2
import app.startup.R.drawable as ResDrawable
import app.startup.R.string as StringRes2
import customservice.BaseCustomServiceViewHolder
import customservice.CustomServiceActionViewHolder
import customservice.CustomServiceClickListener
import customservice.CustomServiceViewHolder

/**
 * showFooter decides whether a footer row follows the services; data is only read here and mapped
 * into new ListItem objects.
 */
class CustomerServiceAdapter(showFooter: Boolean, data: List<CustomerService>) :
    RecyclerView.Adapter<BaseCustomServiceViewHolder>() {
    /**
     * This list is read-only after init, and every count, view type and bind call indexes into it,
     * so its order is the display order.
     */
    private val items: List<ListItem<*>>

    init {
        val toMutableList: MutableList<ListItem<*>> =
            data.map { ListItem.ServiceItem(it) }.toMutableList()
        // The footer always goes last. For example, three services with showFooter true give four
        // rows, with the footer at position 3 and view type 2.
        if (showFooter) {
            toMutableList += ListItem.FooterItem()
        }
        items = toMutableList
    }

    override fun getItemCount(): Int = items.size

    /**
     * Returns 1 for a service row and 2 for the footer, which are the values onCreateViewHolder
     * switches on.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onBindViewHolder(holder: BaseCustomServiceViewHolder, position: Int) {
        // If a service item is bound to a holder that is not a CustomServiceViewHolder, the safe
        // cast below skips it and nothing is bound.
        when (val item = items[position]) {
            is ListItem.ServiceItem -> {
                (holder as? CustomServiceViewHolder)?.apply {
                    // Holders are recycled, so the previous row's listener is cleared first. OTHER
                    // contacts that are neither email nor web links, and unknown types, therefore
                    // end up with no click action.
                    itemTitleContentView.setOnClickListener(null)
                    var title: String

                    // A missing display time shows as an empty string, so no old text from a
                    // recycled holder remains.
                    itemMessageContentView.text = item.payload.displayTime ?: ""

                    val note = item.payload.note
                    // Null and empty notes both hide the description; any other note is shown.
                    if (note.isNullOrEmpty()) {
                        itemDescriptionView.isVisible = false
                    } else {
                        itemDescriptionView.apply {
                            isVisible = true
                            this.text = note
                        }
                    }

                    // Each branch takes the title from the name (null becomes empty), sets the
                    // type label and icon, fills the title text and decides whether the sub-title
                    // shows.
                    when (item.payload.type) {
                        CustomServiceType.LINE -> {
                            title = item.payload.name ?: ""
                            val link = item.payload.link ?: ""
                            itemTitleView.text = context.getString(StringRes2.shop_customer_line)
                            customerIconView.setImageResource(ResDrawable.icon_line)
                            itemTitleContentView.text = buildSpannedString {
                                color(
                                    context.resources.getColor(
                                        ColorRes.cms_color_regularBlue,
                                        null
                                    )
                                ) {
                                    append(title)
                                }
                            }

                            // Only PHONE uses the sub-title, so it is hidden here to clear
                            // anything a recycled PHONE row showed.
                            itemSubTitleContentView.isVisible = false
                            // LINE passes the link before the holder, while OTHER and WHATSAPP
                            // pass the holder first; the trailing number is handed to the listener
                            // as is.
                            itemTitleContentView.setOnClickListener(
                                CustomServiceClickListener(
                                    link,
                                    this,
                                    3
                                )
                            )
                        }

                        CustomServiceType.PHONE -> {
                            title = item.payload.name ?: ""
                            val link = item.payload.link ?: ""
                            itemTitleView.text = context.getString(StringRes2.shop_customer_phone)
                            customerIconView.setImageResource(ResDrawable.icon_phone)
                            // Unlike the other types, the phone title is plain text with no colour
                            // span.
                            itemTitleContentView.text = title

                            // When the link is non-empty, it is shown in blue after the extension
                            // label. An empty link hides the sub-title instead.
                            if (link.isNotEmpty()) {
                                itemSubTitleContentView.isVisible = true
                                itemSubTitleContentView.text =
                                    buildSpannedString {
                                        append(context.getString(StringRes2.shop_customer_phone_ext))
                                        color(
                                            context.resources.getColor(ColorRes.cms_color_regularBlue, null)
                                        ) {
                                            append(link)
                                        }
                                    }
                            } else {
                                itemSubTitleContentView.isVisible = false
                            }

                            // The phone listener gets the name, not the link.
                            itemTitleContentView.setOnClickListener(
                                CustomServiceClickListener(
                                    title,
                                    this,
                                    4
                                )
                            )
                        }

                        CustomServiceType.OTHER -> {
                            title = item.payload.name ?: ""
                            val link = item.payload.link ?: ""
                            itemTitleView.text = context.getString(StringRes2.shop_customer_other)
                            customerIconView.setImageResource(ResDrawable.icon_other_customer_service)

                            val linkColor: Int
                            // The email check runs first, so a link matching the email pattern
                            // never reaches the URI parsing below; it is shown in blue, with 1
                            // passed to its listener.
                            if (Patterns.EMAIL_ADDRESS.matcher(link).matches()) {
                                linkColor = context.resources.getColor(
                                    ColorRes.cms_color_regularBlue, null
                                )
                                itemTitleContentView.setOnClickListener(
                                    CustomServiceClickListener(this, link, 1)
                                )
                            } else {
                                // A parse failure becomes null. That null falls into the
                                // plain-text branch, along with any link whose scheme is missing
                                // or is not http or https.
                                val uri = try {
                                    Uri.parse(link)
                                } catch (e: Exception) {
                                    null
                                }

                                // Only the schemes http and https count as web links. An empty
                                // link has no scheme and takes the else branch.
                                when (uri?.scheme) {
                                    "http", "https" -> {
                                        linkColor = context.resources.getColor(
                                            ColorRes.cms_color_regularBlue, null
                                        )
                                        itemTitleContentView.setOnClickListener(
                                            CustomServiceClickListener(this, link, 2)
                                        )
                                    }

                                    else -> {
                                        linkColor = context.resources.getColor(
                                            ColorRes.cms_color_black, null
                                        )
                                        // Contacts that are not links show the name, the colon
                                        // string and the raw link as one black line with no click
                                        // action. For example, a name plus a link with no scheme
                                        // reads as name, colon, link.
                                        title += context.getString(StringRes2.colon) + link
                                    }
                                }
                            }

                            // The whole title, including any appended link, takes the single
                            // colour chosen above.
                            itemTitleContentView.text = buildSpannedString {
                                color(linkColor) {
                                    append(title)
                                }
                            }

                            itemSubTitleContentView.isVisible = false
                        }

                        CustomServiceType.WHATSAPP -> {
                            title = item.payload.name ?: ""
                            val link = item.payload.link ?: ""
                            itemTitleView.text = context.getString(StringRes2.shop_customer_whatsapp)
                            customerIconView.setImageResource(ResDrawable.icon_whatsapp)

                            itemTitleContentView.text = buildSpannedString {
                                color(
                                    context.resources.getColor(
                                        ColorRes.cms_color_regularBlue,
                                        null
                                    )
                                ) {
                                    append(title)
                                }
                            }

                            itemSubTitleContentView.isVisible = false
                            // WHATSAPP passes the holder, the link and 0, in that order.
                            itemTitleContentView.setOnClickListener(
                                CustomServiceClickListener(
                                    this,
                                    link,
                                    0
                                )
                            )
                        }

                        else -> {
                        }
                    }
                }
            }

            is ListItem.FooterItem -> {
                // No need to bind
            }
        }
    }

    /**
     * View type 1 builds a service holder and 2 builds the footer holder from the send-message
     * layout. Any other value gets a base holder around an empty View, so an unknown type still
     * produces a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCustomServiceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> CustomServiceViewHolder(
                inflater.inflate(
                    Layout2.shop_info_customer_item,
                    parent,
                    false
                )
            )

            2 -> CustomServiceActionViewHolder(
                inflater.inflate(
                    Layout2.shop_info_customer_send_message_item,
                    parent,
                    false
                )
            )

            else -> BaseCustomServiceViewHolder(View(parent.context))
        }
    }
}
