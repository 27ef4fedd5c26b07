/*
 * Wraps one of several payload and extra pairs in a single ItemProvider, tagged with an integer
 * code chosen by the public constructor that built it. Each member casts payload and extra
 * according to that code. itemData serves the info-module and sale-page holders, resolveClass
 * serves the provider and resolver-cache pair, and showDialog serves the input and toggle debug
 * items, so each expects a holder built for it.
 */
package app.items

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import api.ApiResponse
import app.debugmenu.ChoiceClickListener
import app.debugmenu.InputItem
import app.debugmenu.ToggleItem
import app.startup.R.string as StringRes2
import app.debugmenu.InputConfirmListener
import com.torlanix.data.model.infomodule.InfoModuleItemOfficial
import com.torlanix.data.model.salepage.SalePageShort
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import dialogs.DialogCancelListener
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import provider.ItemProvider
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind

class AppItemHolder : ItemProvider {
    constructor(payload: AppMenuItem?, extra: Activity?) : this(0, payload, extra)
    constructor(item: InputItem, context: Context) : this(1, item, context)
    constructor(switchDebugItem: ToggleItem, context: Context) : this(2, switchDebugItem, context)
    constructor(payload: InfoModuleItemOfficial?, extra: String?) : this(4, payload, extra)
    constructor(payload: SalePageShort?, extra: String?) : this(5, payload, extra)
    constructor(packageFragmentProvider: PackageFragmentProvider, javaResolverCache: JavaResolverCache) : this(7, packageFragmentProvider, javaResolverCache)
    /**
     * Code 8 keeps the calling thread as extra, recording which thread created the holder.
     */
    constructor(payload: Any?) : this(8, payload, Thread.currentThread())
    constructor(status: Int?, msg: String?) : this(9, status, msg)

    /**
     * Every public constructor ends here; type is fixed from then on, while payload and extra stay
     * reassignable.
     */
    private constructor(type: Int, payload: Any?, extra: Any?) {
        this.type = type
        this.payload = payload
        this.extra = extra
    }

    // Which constructor built this holder; decides how payload and extra are read.
    val type: Int
    var payload: Any? = null
    var extra: Any? = null

    /**
     * Code 4 reads payload as an info-module item and every other code reads it as a sale page, so
     * a null payload yields null either way.
     */
    override val itemData: Any?
        get() = when (type) {
            4 -> payload as InfoModuleItemOfficial?
            else -> payload as SalePageShort?
        }

    /**
     * Needs a code-7 holder. A nested class is found by first resolving its outer class,
     * recursively, and then looking up its simple name in that class's inner-classes scope. A
     * top-level class is looked up in the package of its name's parent, so a.b.C searches a.b for
     * C.
     */
    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName
        if (fqName != null && javaClass.lightClassOriginKind === LightClassOriginKind.SOURCE) {
            // Classes from source are left to the resolver cache, which resolves none of them here.
            return (extra as JavaResolverCache).getClassResolvedFromSource(fqName)
        }

        val outerClass = javaClass.outerClass
        if (outerClass != null) {
            val scope = resolveClass(outerClass)?.unsubstitutedInnerClassesScope
            return scope?.getContributedClassifier(javaClass.name, NoLookupLocation.FROM_JAVA_LOADER) as? ClassDescriptor
        }
        if (fqName == null) {
            return null
        }
        val cache = payload as PackageFragmentProvider
        // Only the first fragment of the package is searched, and a package with no fragments
        // gives null.
        val classResolver = cache.getPackageFragments(fqName.parent()).firstOrNull() ?: return null
        return classResolver.getMemberScope().getContributedClassifier(javaClass.name, NoLookupLocation.FROM_JAVA_LOADER) as? ClassDescriptor
    }

    /**
     * Code 1 shows a text prompt seeded with the item's default value. Any other code is treated
     * as a toggle item and offers the two mode strings as buttons.
     */
    fun showDialog() {
        when (type) {
            1 -> {
                val editText = EditText(extra as Context)
                editText.setInputType(InputType.TYPE_CLASS_TEXT)
                editText.setText((payload as InputItem).defaultValue)
                AlertDialog.Builder(extra as Context)
                    .setTitle((payload as InputItem).title)
                    .setView(editText)
                    .setPositiveButton("Confirm", InputConfirmListener(this, editText))
                    .setNegativeButton("Cancel", DialogCancelListener.instance)
                    .show()
            }
            else -> AlertDialog.Builder(extra as Context)
                .setMessage((payload as ToggleItem).title)
                .setPositiveButton((extra as Context).getString(StringRes2.open_mode), ChoiceClickListener(this, 0))
                .setNegativeButton((extra as Context).getString(StringRes2.close_mode), ChoiceClickListener(this, 1))
                .show()
        }
    }

    companion object {

        @JvmStatic
        fun fromResult(result: ApiResponse): AppItemHolder {
            return AppItemHolder(result.status, result.msg)
        }
    }
}
