package com.torlanix.o2oshop.newlocation

/** Which stores a store list holds: all near the device, one city's, one area's, or those overseas. */
enum class LocationListType { AllLocation, City, Area, OverSea }
