/*
 * Holds the remote and cached coupon sources and the CMS config.
 */
package coupon.list

import app.config.CmsConfig
import coupon.data.CouponDataSource

class CouponRepository(val remoteSource: CouponDataSource, val localSource: CouponDataSource, val cmsConfig: CmsConfig)
