package com.torlanix.retrofit.apiservice

/** The app's own settings served through the CDN. Its calls come with the jobs that make them. */
interface AppCdnService
