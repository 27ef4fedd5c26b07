package com.torlanix.retrofit.apiservice

/** The shop's tracking endpoint. Its calls come with the jobs that make them. */
interface TrackService
