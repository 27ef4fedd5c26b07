/*
 * Sends updated module wrappers to the owner's view, matching each position with the wrapper at
 * the same index.
 */
package app.cms

import com.torlanix.data.model.cms.model.CmsModuleWrapper

class ModuleUpdateAction(val owner: CmsPresenter) :
    (List<Int>, List<CmsModuleWrapper<*>>) -> Unit {
    override fun invoke(posList: List<Int>, cmsModuleWrappers: List<CmsModuleWrapper<*>>) {
        posList.forEachIndexed { i: Int, p: Int ->
            if (i < cmsModuleWrappers.size) {
                owner.view.updateModule(p, cmsModuleWrappers[i])
            }
        }
    }
}
