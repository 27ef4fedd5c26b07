package com.torlanix.retrofit.apiservice

/** The app's log collector. Its calls come with the jobs that make them. */
interface AppLoggerService
