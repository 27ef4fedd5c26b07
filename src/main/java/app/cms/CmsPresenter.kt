package app.cms

/** The presenter of a CMS page: it hands the modules it loads or refreshes to its [view]. */
class CmsPresenter(val view: CmsPageView)
