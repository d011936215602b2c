/*
 * Stateless no-argument callback that returns whatever WebScreenKt.emptyAction() returns.
 */
package app.ui.web;

public final class EmptyActionLambda implements zi.a_2 {

    @Override
    public final Object b() {
        return WebScreenKt.emptyAction();
    }
}
