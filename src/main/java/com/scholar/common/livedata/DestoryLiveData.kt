/*
 * A single process-wide MutableLiveData of Boolean that every observer shares.
 */
package com.scholar.common.livedata

import androidx.lifecycle.MutableLiveData

object DestoryLiveData : MutableLiveData<Boolean>()
