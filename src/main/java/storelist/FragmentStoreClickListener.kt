package storelist

import androidx.fragment.app.Fragment
import o2o.location.OnStoreClickListener

/** The store rows' click listener of the list [fragment], which opens the tapped store's page. */
class FragmentStoreClickListener(val fragment: Fragment) : OnStoreClickListener
