/*
 * Works out whether the app can be activated through the public app and exposes the outcome as
 * LiveData. On first read of publicAppActivationState it loads activation info, online when
 * connected and offline otherwise, then, if the data model allows public-app activation, requests
 * an activation code; the code goes to activationCode and each outcome is written to one shared
 * state LiveData that every branch returns.
 */
package com.prirero.android.activation

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.models.result.NetworkResult
import common.ActivationDataModelProvider
import common.Connectivity
import common.Logger
import o.MutableLiveResult
import common.ViewModelBase

class ActivationViewModel(): ViewModelBase(){

    enum class ActivationState {
        ACTIVATE,
        ALREADY_ACTIVATED,
        FAILED
    }

    /**
     * Created on first use, which happens when publicAppActivationState is first read.
     */
    private val activationDataModel: ActivationDataModel by lazy {
        ActivationDataModelProvider.provide()
    }

    private val _activationCode: MutableLiveResult<String> by lazy {
        MutableLiveResult<String>()
    }
    /**
     * Read-only view of _activationCode; reading that lazy field here initialises it as soon as
     * the ViewModel is built.
     */
    val activationCode: LiveData<String> = _activationCode

    private val _publicAppActivationState: MutableLiveResult<ActivationState> by lazy {
        MutableLiveResult<ActivationState>()
    }

    /**
     * Lazy, so the load chain is built once on first read and later reads share the same LiveData;
     * nothing is requested until a caller reads it.
     */
    val publicAppActivationState by lazy {
        activateWithPublicApp()
    }

    private fun activateWithPublicApp(): LiveData<ActivationState> {

        // Connectivity is checked only when the chain is built, so a later change in connection
        // does not switch between the online and offline sources.
        val activationInfoSource = if (isConnected()) {
            activationDataModel.loadActivationInfoOnline()
        } else {
            activationDataModel.loadActivationInfoOffline()
        }

        // Each result from the info source replaces the LiveData that observers follow, and every
        // branch hands back _publicAppActivationState, so observers always see the one shared
        // state. On Loading nothing is updated, so the previous state, if any, stays visible.
        return activationInfoSource.switchMap { result ->
            when(result) {
                is NetworkResult.Loading -> {
                    Logger.debug("loading activation info...")
                    _publicAppActivationState
                }
                is NetworkResult.Success -> {
                    // Reads the data model's flag after the info has loaded; a null value counts
                    // as false and gives FAILED.
                    if(activationDataModel.canActivateWithPublicApp.value == true){
                        // Nested switchMap: each code result again maps onto the shared state, and
                        // each further Success from the info source calls activateViaPublicApp
                        // again.
                        activateViaPublicApp().switchMap { result ->
                            when(result) {
                                is NetworkResult.Loading -> {
                                    Logger.debug("loading activation code...")
                                    _publicAppActivationState
                                }
                                is NetworkResult.Success -> {
                                    // The code is updated before the state becomes ACTIVATE.
                                    this@ActivationViewModel._activationCode.update(result.data)
                                    this@ActivationViewModel._publicAppActivationState.update(ActivationState.ACTIVATE)
                                    _publicAppActivationState
                                }
                                is NetworkResult.Error -> {
                                    _publicAppActivationState.update(ActivationState.FAILED)
                                    Logger.error(result.exception)
                                    _publicAppActivationState
                                }
                            }
                        }
                    }else {
                        _publicAppActivationState.update(ActivationState.FAILED)
                        _publicAppActivationState
                    }
                }
                is NetworkResult.Error -> {
                    // A failure loading the info and a failure getting the code both end in FAILED
                    // with the exception logged.
                    _publicAppActivationState.update(ActivationState.FAILED)
                    Logger.error(result.exception)
                    _publicAppActivationState
                }
            }
        }
    }

    private fun activateViaPublicApp(): LiveData<out NetworkResult<String>> {
        return activationDataModel.activateViaPublicApp()
    }

    private fun isConnected():Boolean {
        return Connectivity.isConnected()
    }


}
