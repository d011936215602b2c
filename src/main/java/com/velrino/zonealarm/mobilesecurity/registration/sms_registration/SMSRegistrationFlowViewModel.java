/*
 * Runs SMS-based device registration as a LiveData state machine. A phone number must be submitted
 * twice in a row to confirm it. The second submission asks the license server for an OTP SMS while
 * the Play services SMS Retriever waits for the reply. The inner receiver pulls a six-digit code
 * out of the retrieved message and publishes OtpReceived. A caller then passes a token to
 * registerDevice, which activates the device using the phone number stored by the OTP request.
 * Server replies become RateLimited, ErrorMessage, Error or Success states, and the receiver stays
 * registered until the view model is cleared.
 */
package com.velrino.zonealarm.mobilesecurity.registration.sms_registration;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velrino.za.licensing.model.ActivationRequest;
import com.velrino.za.licensing.model.ActivationResponse;
import com.velrino.za.licensing.model.DeviceDetails;
import com.velrino.za.licensing.model.ErrorResult;
import com.velrino.za.licensing.model.SmsOtpRequest;
import com.velrino.zonealarm.mobilesecurity.AppComponent;
import com.velrino.zonealarm.mobilesecurity.R;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;
import com.velrino.zonealarm.mobilesecurity.registration.sms_registration.RegistrationState.Error;
import com.velrino.zonealarm.mobilesecurity.registration.sms_registration.RegistrationState.ErrorMessage;
import com.velrino.zonealarm.mobilesecurity.registration.sms_registration.RegistrationState.Idle;
import com.velrino.zonealarm.mobilesecurity.registration.sms_registration.RegistrationState.OtpReceived;
import com.velrino.zonealarm.mobilesecurity.registration.sms_registration.RegistrationState.PhoneNumberSubmitted;
import com.velrino.zonealarm.mobilesecurity.registration.sms_registration.RegistrationState.RateLimited;
import com.velrino.zonealarm.mobilesecurity.registration.sms_registration.RegistrationState.Requesting;
import com.velrino.zonealarm.mobilesecurity.registration.sms_registration.RegistrationState.Reset;
import com.velrino.zonealarm.mobilesecurity.registration.sms_registration.RegistrationState.Sending;
import com.velrino.zonealarm.mobilesecurity.registration.sms_registration.RegistrationState.Success;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;

import licensing.ErrorConverter;
import licensing.LicenseApi;

import logging.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.DeviceIdGenerator;
import utils.LicenseUtils;
import utils.Utils;

public final class SMSRegistrationFlowViewModel extends AndroidViewModel {
    /**
     * Expected to be set by the inject call in the constructor; every server call reads them
     * through the getters below.
     */
    public AppComponent appComponent;
    public LicenseApi licenseApi;
    public LicenseUtils licenseUtils;
    public DeviceIdGenerator deviceIdGenerator;
    public Utils utils;
    public ErrorConverter errorConverter;

    /**
     * Set only by requestValidationSms and read by registerDevice, so activation ends in an Error
     * state until an OTP request has been made.
     */
    private String phoneNumber;
    /**
     * Last number seen by submitPhoneNumber; a later submission equal to it triggers the OTP
     * request, and reset clears it.
     */
    private String lastMsisdn = "";
    /**
     * Chosen once in the constructor; operatorName goes into every Error state and oemCode into
     * both server requests.
     */
    private final String operatorName;
    private final String oemCode;
    private final ValidationSmsReceiver validationSmsReceiver;
    /**
     * Starts Idle; every step of the flow publishes its outcome here.
     */
    private final MutableLiveData<RegistrationState> state = new MutableLiveData<>(Idle.INSTANCE);

    public SMSRegistrationFlowViewModel(Application app) {
        super(app);
        ((ZaApplication) app).getAppComponent().inject(this);

        ZaApplication.FeatureFlags f = ZaApplication.FEATURE_FLAGS;
        // Flags are checked in this order and the first enabled one wins, so if several are set
        // the earlier branch takes effect; with none set the else branch applies.
        if (f.isEnabled(16)) {
            operatorName = "Moldcell";
            oemCode = "MOLDCELL";
        } else if (f.isEnabled(32)) {
            operatorName = "MegaFon";
            oemCode = "MGP";
        } else if (f.isEnabled(128)) {
            operatorName = "Salt";
            oemCode = "SALT";
        } else if (f.isEnabled(2048)) {
            operatorName = "Epic";
            oemCode = "EPIC";
        } else {
            operatorName = "ZoneAlarm";
            oemCode = "za";
        }

        // Created once per view model so register and unregister act on the same instance and its
        // isRegistered flag.
        validationSmsReceiver = new ValidationSmsReceiver();
    }

    public final LiveData<RegistrationState> getState() {
        return state;
    }

    public final DeviceIdGenerator getDeviceIdGenerator() {
        return deviceIdGenerator;
    }

    public final ErrorConverter getErrorConverter() {
        return errorConverter;
    }

    public final LicenseApi getLicenseApi() {
        return licenseApi;
    }

    public final LicenseUtils getLicenseUtils() {
        return licenseUtils;
    }

    public final Utils getUtils() {
        return utils;
    }

    /**
     * Returns to the Idle state if currently rate limited or sending
     *
     * @return false if the state was already Idle; true otherwise
     */
    public final boolean resetStateIfActive() {
        if (Objects.equals(state.getValue(), Idle.INSTANCE)) {
            return false;
        }
        // States other than RateLimited and Sending, such as Requesting or an error, are left
        // unchanged but still report true.
        if (state.getValue() instanceof RateLimited || state.getValue() instanceof Sending) {
            setIdleState();
        }
        return true;
    }

    /**
     * Sets the current state to Sending
     */
    public final void showSendingState() {
        state.j(Sending.INSTANCE);
    }

    /**
     * Forgets the last submitted number and jumps to Idle state
     */
    public final void reset() {
        lastMsisdn = "";
        setIdleState();
    }

    /**
     * Handles a submitted phone number; submitting the same number again requests the validation SMS
     *
     * @param data the submitted phone number pair; may be null
     */
    public final void submitPhoneNumber(Pair<String, String> data) {
        if (data != null) {
            final String msisdn = data.getFirst();
            // Example: submitting "111" then "111" again gives PhoneNumberSubmitted and then the
            // OTP request; "111" then "222" gives PhoneNumberSubmitted twice.
            if (Objects.equals(msisdn, lastMsisdn)) {
                Logger.info("Calling sendRequestToServer (1)");
                requestValidationSms(msisdn);
            } else {
                lastMsisdn = msisdn;
                state.l(new PhoneNumberSubmitted(data));
            }

        } else {
            // Null input publishes Reset and then Idle back to back but keeps lastMsisdn, so
            // resubmitting the previous number still counts as a confirmation.
            state.l(Reset.INSTANCE);
            state.l(Idle.INSTANCE);
        }
    }

    /**
     * Moves to the OTP received state with the given code
     */
    public final void submitOtp(String oneTimePassword) {
        state.l(new OtpReceived(oneTimePassword));
    }

    public final void setIdleState() {
        state.j(Idle.INSTANCE);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Releases the receiver registered by startSmsRetriever; unregister does nothing if it was
        // never registered.
        validationSmsReceiver.unregister(getApplication());
    }

    private void startSmsRetriever() {
        final Application application = getApplication();
        // Registered before the retriever starts so its result broadcast has a listener; register
        // ignores repeat calls, so a later OTP request only restarts the retriever.
        validationSmsReceiver.register(application);
        final SmsRetrieverClient client = SmsRetriever.getClient(application);
        final Task<Void> task = client.startSmsRetriever();
        // Success only logs; the code itself arrives later through ValidationSmsReceiver.
        task.addOnSuccessListener(result -> StartSmsRetrieverCallback.instance.invoke(result));

        // A failure only logs and leaves the state alone, so no OtpReceived follows unless
        // submitOtp is called.
        task.addOnFailureListener(e -> {
            Logger.info("startSmsRetriever: failed to start, cause=" + e.getMessage());
        });
    }

    /**
     * Activates the device with the given token and the last requested phone number
     */
    public final void registerDevice(String token) {
        final String phone = phoneNumber;
        // phoneNumber stays unset until requestValidationSms has run.
        if (TextUtils.isEmpty(phone)) {
            Logger.warn("registerOnServer: no phone number");
            state.j(new Error(0, operatorName, null));
            return;
        }

        // The request carries the generated device ID, the stored license key and the OEM code;
        // the token and phone number are passed as separate API arguments.
        final DeviceDetails device = new DeviceDetails(getDeviceIdGenerator().generateDeviceId(), getLicenseUtils().getLicenseKey());
        ActivationRequest request = new ActivationRequest(device, oemCode);

        String userAgent = getUtils().generateUserAgent();
        final Callback<ActivationResponse> callback = new Callback<ActivationResponse>() {
            @Override
            public void onResponse(Call<ActivationResponse> call, Response<ActivationResponse> response) {
                Logger.info("registerOnServer: response=" + response.code());
                int rateLimit = 0;
                // The header is parsed for every response, but only the failure Error state
                // carries the value.
                String rlHdr = response.headers().get("RateLimit");
                if (rlHdr != null) {
                    rateLimit = LicenseApi.parseRateLimit(rlHdr);
                }
                if (response.isSuccessful()) {
                    ActivationResponse activationResponse = response.body();
                    if (activationResponse != null) {
                        // A parsed body counts as success only if updateLicense accepts it;
                        // otherwise it is reported like any other failure.
                        if (getLicenseUtils().updateLicense(activationResponse)) {
                            Logger.info("registerOnServer: success!");
                            state.j(Success.INSTANCE);
                        } else {
                            Logger.warn("registerOnServer: request succeeded, but updateLicense() failed");
                            state.j(new Error(0, operatorName, null));
                        }
                    } else {
                        Logger.warn("registerOnServer: request succeeded, but body is null");
                        state.j(new Error(0, operatorName, null));
                    }
                } else {
                    int mapId = 0;
                    // Example: a 429 yields Error(5, …) and a 404 whose error key is
                    // X-Activation-Token yields 6. Any other failure, including a 404 with another
                    // key or no body, stays 0. The parsed rate limit, or 0 without the header, is
                    // attached.
                    if (response.code() == 429) {
                        mapId = 5;
                    } else if (response.code() == 404) {
                        // maybe the token is wrong?
                        ErrorResult errorBody = getErrorConverter().convert(response);
                        if (errorBody != null && "X-Activation-Token".equals(errorBody.getKey())) {
                            mapId = 6;
                        }
                    }

                    state.j(new Error(mapId, operatorName, rateLimit));
                }
            }

            @Override
            public void onFailure(Call<ActivationResponse> call, Throwable t) {
                Logger.error("registerOnServer: request failed", t);
                // Transport failures never carry a rate limit.
                state.j(new Error(0, operatorName, null));
            }

        };

        Call<ActivationResponse> call = getLicenseApi().activate(request, token, userAgent, phone);
        // Asynchronous; the callback publishes the final state.
        call.enqueue(callback);
    }

    /**
     * Requests a validation SMS for the given phone number
     */
    public final void requestValidationSms(String msisdn) {
        // start listening for SMS messages, which will eventually generate the OTP transition
        startSmsRetriever();

        // phoneNumber is stored before the call goes out, so registerDevice can use it while the
        // request is still in flight.
        state.l(Requesting.INSTANCE);
        phoneNumber = msisdn;
        Logger.info("requestValidationSms: oem=" + oemCode + ", msisdn=" + msisdn);

        SmsOtpRequest request = new SmsOtpRequest(msisdn, oemCode);
        String userAgent = getUtils().generateUserAgent();
        Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                String rlHdr = response.headers().get("RateLimit");
                Logger.info("requestValidationSms: response=" + response.code() + ", rate-limit=" + rlHdr);
                int rateLimit = 0;
                if (rlHdr != null) {
                    rateLimit = LicenseApi.parseRateLimit(rlHdr);
                }

                // wait at least 20 seconds before another request
                final long delay = Math.max(rateLimit * 1000L, TimeUnit.SECONDS.toMillis(20));

                if (response.isSuccessful()) {
                    // success
                    state.j(new RateLimited(delay));
                } else {
                    ErrorMessage errState;
                    // Only a 429 carries the parsed limit; every other error status is shown as
                    // the no-license message.
                    if (response.code() == 429) {
                        errState = new ErrorMessage(R.string.sms_activation_otp_too_many_requests, rateLimit);
                    } else {
                        errState = new ErrorMessage(R.string.sms_activation_otp_no_license, null);
                    }
                    state.j(errState);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Logger.warn("requestValidationSms:onFailure: error=" + t.getMessage(), t);
                // any failure is shown as the internet error
                state.j(new ErrorMessage(R.string.subscription_check_internet, null));
            }
        };

        Call<Void> req = getLicenseApi().requestSmsOtp(request, userAgent);
        req.enqueue(callback);
    }

    /**
     * Receives the retrieved SMS messages, extracts the OTP code and turns it into a state
     * machine transition.
     */
    private final class ValidationSmsReceiver extends BroadcastReceiver {
        /**
         * Prevents double registration and unregistering a receiver that was never registered;
         * stays true if unregister throws.
         */
        private boolean isRegistered;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context != null && intent != null) {
                // Broadcasts with any other action are ignored.
                if (!"com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                    Logger.warn("sms-retriever: unknown action");
                    return;
                }

                final Bundle extras = intent.getExtras();
                if (extras == null) {
                    Logger.warn("sms-retriever: extras is null");
                    return;
                }

                final Status status = BundleCompat.getParcelable(extras, "com.google.android.gms.auth.api.phone.EXTRA_STATUS", Status.class);
                if (status == null) {
                    Logger.warn("sms-retriever: status is null");
                    return;
                }

                // Only the timeout and success codes are handled; any other status code is dropped
                // without a log entry.
                switch (status.getStatusCode()) {
                    case 15:
                        Logger.warn("sms-retriever: timeout!");
                        break;

                    case 0: {
                        // success
                        final String receivedMsg = extras.getString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                        if (!TextUtils.isEmpty(receivedMsg)) {
                            // successfully got the message; try to regex out the OTP
                            final String otp = extractOtp(receivedMsg);
                            if (otp != null) {
                                Logger.info("sms-retriever: success!");
                                // Publishes the same transition as submitOtp, so automatic and
                                // manual entry lead to the same state.
                                state.l(new OtpReceived(otp));
                            } else {
                                Logger.warn("sms-retriever: failed to find otp in message");
                            }
                        } else {
                            Logger.warn("sms-retriever: failed to extract the message");
                        }
                        break;
                    }
                }
            } else {
                Logger.warn("sms-retriever: context or intent is null");
            }
        }

        private String extractOtp(String msg) {
            // Finds the first run of exactly six digits bounded by non-word characters: "Code
            // 123456." yields "123456", while "1234567" or "A123456" yields null.
            Pattern pattern = Pattern.compile("\\b\\d{6}\\b");
            Matcher matcher = pattern.matcher(msg);

            return matcher.find() ? matcher.group() : null;
        }

        public final void register(Context c) {
            if (!this.isRegistered) {
                // The permission argument only accepts broadcasts from senders holding the Play
                // services SEND permission.
                ContextCompat.registerReceiver(c, this, new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                        "com.google.android.gms.auth.api.phone.permission.SEND", null, 2);
                this.isRegistered = true;
            }
        }

        public final void unregister(Context c) {
            if (!this.isRegistered) {
                return;
            }

            try {
                // isRegistered is cleared only after a successful unregister.
                c.unregisterReceiver(this);
                this.isRegistered = false;
            } catch (Exception e) {
                Logger.warn("sms-retriever: failed to unregister; message=" + e.getMessage());
            }

        }
    }
}
