package app.webapi

import com.torlanix.data.model.salepage.SkuPostRawData
import com.torlanix.retrofit.handle
import java.util.regex.Pattern

suspend fun sellingQtyListNewCoroutine(skuList: List<Int>): Stock? {
    val skuListJson = skuList.toString()
    // Strip whitespace and brackets to get a plain comma-separated id list
    val skuListStr = Pattern.compile("[\\s\\[\\]]").matcher(skuListJson).replaceAll("")
    // For example, [1, 22, 333] prints as "[1, 22, 333]" and is sent as "1,22,333".
    val sellingQtyListPostRawData = SkuPostRawData(skuListStr)

    return WebApiClient.webApiService.getSellingQtyListNew(sellingQtyListPostRawData).handle()
}
