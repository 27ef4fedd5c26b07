package app.coupon2

// Adds the package's fragments to the given collection, letting the provider fill it itself when it can.
fun cp.x_2.collectPackageFragments(fqName: bq.c_2, packageFragments: MutableCollection<cp.w_2>) {
    // cp.z_2 providers fill the collection in place; other providers return a list that is
    // appended to it.
    if (this is cp.z_2) {
        a(fqName, packageFragments)
    } else {
        packageFragments.addAll(b(fqName))
    }
}

fun failureOf(exception: Throwable): Any = do_.i_2.a_2(exception)

/**
 * cp.z_2 providers answer through c; other providers build the full fragment list and check
 * whether it is empty.
 */
fun cp.x_2.isPackageEmpty(fqName: bq.c_2): Boolean =
    if (this is cp.z_2) c(fqName) else getPackageFragments(fqName).isEmpty()

// A type parameter qualifies when its representative upper bound qualifies.
private fun sq.e0_2.hasQualifyingUpperBound(): Boolean {
    // A classifier that is not a cp.n0_2 gives false.
    val typeParameter = B0().d() as? cp.n0_2 ?: return false
    return wq.c_2.g(typeParameter).isQualifyingType()
}

fun cp.x_2.getPackageFragments(fqName: bq.c_2): List<cp.w_2> {
    val packageFragments = ArrayList<cp.w_2>()
    collectPackageFragments(fqName, packageFragments)
    return packageFragments
}

// Turns an exceptional completion state into a failure value; other states pass through.
fun <T> resultOf(state: Any?, continuation: ho.d_2<in T>): Any? =
    if (state is dr.w_2) failureOf(state.a) else state

fun sq.e0_2.isQualifyingType(): Boolean {
    val classifier = B0().d()
    // The classifier has to be non-null, pass eq.i_2.b, and differ from zo.j_2.e; otherwise the
    // upper bound is checked.
    val classifierQualifies = classifier != null &&
        eq.i_2.b(classifier) && iq.a_2.g(classifier as cp.c_2) != zo.j_2.e
    return classifierQualifies || hasQualifyingUpperBound()
}

fun throwIfFailure(result: Any?) {
    // Rethrows the exception held by a failure value; any other result is ignored.
    if (result is do_.i_2.a_2) {
        throw result.a
    }
}

// A success is kept, wrapped with the cancellation handler if one is given; a failure becomes an exceptional completion.
fun <T> toState(result: Any?, onCancellation: ((Throwable) -> do_.o_2)? = null): Any? {
    // A null exception means success, so the result is kept and wrapped in dr.x_2 only when
    // onCancellation is given.
    val exception = do_.i_2.a(result)
    return if (exception == null) {
        if (onCancellation != null) dr.x_2(result, onCancellation) else result
    } else {
        dr.w_2(exception)
    }
}
