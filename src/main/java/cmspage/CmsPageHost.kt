package cmspage

/** The screen that shows a CMS page. */
interface CmsPageHost {
    /** Told by the page's adapter about the page it shows. */
    interface PageCallback
}
