package service;

import api.HueService;

/**
 * Service calls as some screens name them: a ServiceRequest.Callback is a HueService.ResponseCallback.
 */
public interface ServiceRequest {
    interface Callback<T> extends HueService.ResponseCallback<T> {
    }
}
