/*
 * Binds one store row of a location list: a title built from the domestic flag, city and name, the
 * address, an underlined tappable phone number, a distance string, the store image, and a click
 * that opens the store detail page. The abstract holder fixes a single bind signature, so an
 * adapter can call bind on either the store holder or the placeholder holder with the same
 * arguments. Each bind clears the tag layout before adding tags, so a recycled row does not keep
 * tags from an earlier item.
 */
package o2o.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.contextaction.NavigatorImpl
import app.poller.ImageLoader
import app.poller.KindNormalizer
import app.poller.NetworkUtils
import app.startup.R.id as IdRes2
import app.startup.R.string as StringRes2
import storetag.StoreTagBuilder
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import com.torlanix.ui.StackLayout
import geo.GeoPoint
import storelist.FragmentStoreClickListener
import java.text.DecimalFormat

/**
 * T is bounded by LocationListDataList, and both nested holders set it to that type itself.
 */
internal abstract class LocationListViewHolder<T : LocationListDataList>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(
        context: Context,
        item: T,
        listener: OnStoreClickListener?,
        userLocation: GeoPoint?,
        isMapFeatureEnabled: Boolean
    )

    class StoreItemViewHolder(view: View) : LocationListViewHolder<LocationListDataList>(view) {
        // Each view is looked up once, when the holder is built, and reused on every bind of a
        // recycled row.
        var pic: ImageView = view.findViewById(IdRes2.o2o_newstore_list_item_pic)
        var title: TextView = view.findViewById(IdRes2.o2o_newstore_list_item_title)
        var addr: TextView = view.findViewById(IdRes2.o2o_newstore_list_item_addr)
        var tel: TextView = view.findViewById(IdRes2.o2o_newstore_list_item_tel)
        var distance: TextView = view.findViewById(IdRes2.o2o_newstore_list_item_dis)
        private val tagLayout: StackLayout = view.findViewById(
            IdRes2.o2o_newstore_list_tag
        )

        /**
         * @param listener is for click this item handle listener.
         */
        @SuppressLint("SetTextI18n")
        override fun bind(
            context: Context,
            item: LocationListDataList,
            listener: OnStoreClickListener?,
            userLocation: GeoPoint?,
            isMapFeatureEnabled: Boolean
        ) {
            // Removes the tags from the item this recycled row showed before, so StoreTagBuilder
            // adds only the current item's tags.
            tagLayout.removeAllViews()
            StoreTagBuilder().addTags(context, tagLayout, item)
            // A domestic value of 0 takes the overseas branch, which puts the localized
            // other-countries label before the name; any other value counts as domestic, where
            // cityName "X" and name "Y" give "X/Y" and an empty cityName gives just "Y".
            if (item.domestic == 0) { // Oseas
                title.text = context.getString(
                    StringRes2.o2o_shop_other_countries
                ) + "/" + item.name
            } else { // Domestic
                if (TextUtils.isEmpty(item.cityName)) {
                    title.text = item.name
                } else {
                    title.text = item.cityName + "/" + item.name
                }
            }
            addr.text = item.address
            // The phone row is hidden only when both tel and mobile are null or empty, and
            // INVISIBLE keeps its space in the layout.
            if (KindNormalizer.isNullOrEmpty(item.tel) &&
                KindNormalizer.isNullOrEmpty(item.mobile)
            ) {
                tel.visibility = View.INVISIBLE
            } else {
                var telText = ""

                // tel wins over mobile, and a non-empty telPrepend goes in parentheses before it,
                // so prefix "02" and tel "1234" give "(02)1234".
                if (!KindNormalizer.isNullOrEmpty(item.tel)) {
                    telText = if (!KindNormalizer.isNullOrEmpty(item.telPrepend)) {
                        "(" + item.telPrepend + ")" + item.tel
                    } else {
                        item.tel
                    }
                } else if (!KindNormalizer.isNullOrEmpty(item.mobile)) {
                    telText = item.mobile
                }

                // Both spans cover the whole text, and the LinkMovementMethod set below lets the
                // TextView pass touches to clickable spans in it.
                val phoneNumber = SpannableString(telText)
                phoneNumber.setSpan(
                    UnderlineSpan(),
                    0,
                    phoneNumber.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                phoneNumber.setSpan(
                    SlideBannerView(),
                    0,
                    phoneNumber.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tel.text = phoneNumber
                tel.isSingleLine = true
                tel.visibility = View.VISIBLE
                tel.movementMethod = LinkMovementMethod.getInstance()
            }
            // A distance is shown only when cityName is non-empty, the device is connected and a
            // user location is known; every other path clears the text, so a recycled row never
            // shows a stale distance.
            if (!KindNormalizer.isNullOrEmpty(item.cityName)) {
                if (NetworkUtils.isConnected(itemView.context) &&
                    userLocation != null
                ) {
                    // A distance sent with the item is scaled by 100000.0; without one,
                    // Location.distanceBetween computes the straight-line distance in meters from
                    // the item's coordinates to the user's.
                    val distanceInWater: Double = if (item.distance != null) {
                        item.distance.toDouble() * 100000.0
                    } else {
                        val results = FloatArray(1)
                        Location.distanceBetween(
                            item.latitude.toDouble(),
                            item.longitude.toDouble(),
                            userLocation.latitude,
                            userLocation.longitude,
                            results
                        )
                        results[0].toDouble()
                    }
                    // Values over 1000 are shown with the km unit and one decimal: 2500 gives
                    // 500/1000 + floor(2.5) = 2.5, formatted as "2.5". Values up to 1000 use the
                    // meter unit with no decimals, so exactly 1000 shows as "1000".
                    val distanceResult = if (distanceInWater / 1000.0 > 1) {
                        val distanceL = DecimalFormat("0.0").format(
                            distanceInWater % 1000.0 / 1000.0 +
                                Math.floor(distanceInWater / 1000.0)
                        )
                        distanceL + context.getString(
                            StringRes2.o2o_shop_map_distance_unit_km
                        )
                    } else {
                        val distanceLower = DecimalFormat("#").format(distanceInWater)
                        distanceLower + context.getString(
                            StringRes2.o2o_shop_map_distance_unit_m
                        )
                    }
                    if (!KindNormalizer.isNullOrEmpty(distanceResult) &&
                        !KindNormalizer.isNullOrEmpty(item.cityName)
                    ) {
                        distance.text = distanceResult
                    }
                } else {
                    distance.text = ""
                }
            } else {
                distance.text = ""
            }
            // This check runs after the distance logic, so a disabled map feature clears the
            // distance whatever was computed.
            if (!isMapFeatureEnabled) {
                distance.text = ""
            }

            ImageLoader.with(context)
                .load(item.imageUrl, pic)

            // A click does nothing when listener is null. Otherwise the listener must be a
            // FragmentStoreClickListener whose fragment is an O2OLocationListFragment, or the
            // casts throw ClassCastException; the item is passed as a Parcelable under the key
            // "o2oStore".
            itemView.setOnClickListener {
                if (listener != null) {
                    // Opens the store detail page from the hosting list fragment
                    val fragment: Fragment =
                        (listener as FragmentStoreClickListener).fragment as O2OLocationListFragment
                    val activity = fragment.activity
                    val bundle = Bundle()
                    bundle.putParcelable("o2oStore", item)
                    val navigator = NavigatorImpl.create(O2OStoreDetailFragment::class.java)
                    navigator.arguments = bundle
                    navigator.navigate(activity)
                }
            }
        }
    }

    /**
     * Its bind does nothing, so these rows show only their layout while the adapter can still call
     * bind the same way on every holder.
     */
    class PlaceholderViewHolder(view: View) : LocationListViewHolder<LocationListDataList>(view) {
        override fun bind(
            context: Context,
            item: LocationListDataList,
            listener: OnStoreClickListener?,
            userLocation: GeoPoint?,
            isMapFeatureEnabled: Boolean
        ) {
            // do nothing
        }
    }
}
