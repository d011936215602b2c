package com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.velrino.shared.ui.barcode.BarcodeCaptureActivity;

import databinding.LinkScanningInputDialogBinding;
import databinding.QrLayoutBinding;

import kk.t_2;

import logging.Logger;

import qr.QrLayoutController;

import res.R;

import util.NavigationUtils;

public final class LinkScanningInputDialog extends DialogFragment {
    /**
     * Assigned in onCreateDialog; the click handlers, S0 and X0 all read it through getBinding.
     */
    public LinkScanningInputDialogBinding binding;
    private final e.b_2<Intent> scanLauncher;
    
    public LinkScanningInputDialog() {
        super();
        f.d_2 contract = new f.d_2();
        // Registered in the constructor because AndroidX requires result launchers to be
        // registered before the fragment is created.
        e.b_2<Intent> registerForActivityResult = registerForActivityResult(contract, result -> onScanResult(this, result));
        t_2.e(registerForActivityResult, "registerForActivityResult(...)");
        scanLauncher = registerForActivityResult;
    }
    
    private final String toHttpsUrl(String url) {
        return "https://" + url;
    }
    
    private static final void onScanResult(LinkScanningInputDialog dialog, ActivityResult it) {
        t_2.f(it, "it");
        // -1 is Activity.RESULT_OK; any other code, including a cancelled scan, only logs.
        if (it.getResultCode() == -1) {
            Intent intent = it.getData();
            String scannedUrl = intent != null ? intent.getStringExtra("BARCODE_DATA") : null;
            String str = "URL from scan: " + scannedUrl;
            Logger.debug(str);
            if (scannedUrl != null) {
                // A null or empty scan result leaves the current input untouched.
                if (scannedUrl.length() != 0) {
                    dialog.getBinding().urlInput.setText((CharSequence) scannedUrl, TextView.BufferType.EDITABLE);
                }
            }
        } else {
            Logger.debug("scan is canceled");
        }
    }
    
    /**
     * Both checks must pass: the text needs an http or https scheme and must match the WEB_URL
     * pattern as a whole.
     */
    private final boolean isValidUrl(String url) {
        return URLUtil.isNetworkUrl(url) && Patterns.WEB_URL.matcher(url).matches();
    }
    
    private static final void onSubmitClicked(LinkScanningInputDialog dialog, View view) {
        dialog.submit();
    }
    
    private static final void onCancelClicked(LinkScanningInputDialog dialog, View view) {
        androidx.navigation.fragment.a_2.a(dialog).O();
    }
    
    private static final void onScanClicked(LinkScanningInputDialog dialog, View view) {
        Intent intent = new Intent(dialog.requireContext(), BarcodeCaptureActivity.class);
        dialog.scanLauncher.a(intent);
    }
    
    private final void submit() {
        String url = String.valueOf(getBinding().urlInput.getText());
        if (!isValidUrl(url)) {
            url = toHttpsUrl(url);
            if (!isValidUrl(url)) {
                Logger.debug("Invalid URL inserted, showing error message");
                showInvalidUrlError();
                return;
            }
        }
        // The URL passed on is the one that passed validation, with the added prefix when the
        // retry was needed.
        NavigationUtils.safeNavigate(androidx.navigation.fragment.a_2.a(this), LinkScanningInputDialogDirections.Companion.actionToLinkScanning(url));
    }
    
    private final TextView showInvalidUrlError() {
        TextView errorText = getBinding().invalidUrlError;
        errorText.setVisibility(View.VISIBLE);
        t_2.e(errorText, "apply(...)");
        return errorText;
    }
    
    /**
     * Paired with X0, which stops the same QR layout.
     */
    @Override
    public void S0() {
        super.S0();
        QrLayoutBinding qrLayout = this.getBinding().qrLayout;
        t_2.e(qrLayout, "qrLayout");
        QrLayoutController.start(qrLayout);
    }
    
    @Override
    public void X0() {
        super.X0();
        QrLayoutBinding qrLayout = this.getBinding().qrLayout;
        t_2.e(qrLayout, "qrLayout");
        QrLayoutController.stop(qrLayout);
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is bound and stored before the click listeners are wired, since each handler
        // reads through getBinding.
        View view = this.requireActivity().getLayoutInflater().inflate(R.layout.link_scanning_input_dialog, null);
        ViewDataBinding bind = DataBindingUtil.bind(view);
        t_2.c(bind);
        this.setBinding((LinkScanningInputDialogBinding) bind);
        LinkScanningInputDialogBinding dialogBinding = this.getBinding();
        dialogBinding.submitButton.setOnClickListener(clicked -> onSubmitClicked(this, clicked));
        dialogBinding.cancelButton.setOnClickListener(clicked -> onCancelClicked(this, clicked));
        dialogBinding.qrLayout.getRoot().setOnClickListener(clicked -> onScanClicked(this, clicked));
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.requireActivity());
        dialogBuilder.i(view);
        AlertDialog dialog = dialogBuilder.create();
        t_2.e(dialog, "create(...)");
        return dialog;
    }
    
    public final LinkScanningInputDialogBinding getBinding() {
        LinkScanningInputDialogBinding binding = this.binding;
        if (binding != null) {
            return binding;
        } else {
            t_2.q("binding");
            return null;
        }
    }
    
    public final void setBinding(LinkScanningInputDialogBinding binding) {
        t_2.f(binding, "<set-?>");
        this.binding = binding;
    }
}
