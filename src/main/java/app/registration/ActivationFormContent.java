/*
 * Captures a j1_2 controller, the view model, a flag, a text and an f5_2 value. On every f(...)
 * call it forwards them in that order, followed by its three arguments cast to a0.g0_2, m_2 and
 * Integer, to MainActivationScreenKt.invokeMainContent and returns the result.
 */
package app.registration;

import a5.j1_2;

import androidx.compose.runtime.f5_2;

public final class ActivationFormContent implements zi.q_2 {
    public final j1_2 controller;
    public final ActivationViewModel viewModel;
    public final boolean flag;
    public final String text;
    public final f5_2 state;

    public ActivationFormContent(j1_2 controller, ActivationViewModel viewModel, boolean flag, String text, f5_2 state) {
        this.controller = controller;
        this.viewModel = viewModel;
        this.flag = flag;
        this.text = text;
        this.state = state;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        return MainActivationScreenKt.invokeMainContent(this.controller, this.viewModel, this.flag, this.text, this.state, (a0.g0_2) obj, (androidx.compose.runtime.m_2) obj2, (Integer) obj3);
    }
}
