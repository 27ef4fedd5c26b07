package com.torlanix.cms

import app.cms.AppComponent

/** The CMS pages' context, made by the application at start. */
class CmsContext : AppComponent
