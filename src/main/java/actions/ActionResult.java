package actions;

/**
 * What a service-action handler (SaseFacade.handleAction, WgFacade.handleAction2) did with an
 * intent given to TrafficInterceptorManager.onStartCommand.
 */
public enum ActionResult {
    NOT_HANDLED,
    HANDLED,
    HANDLED_NOT_STICKY
}
