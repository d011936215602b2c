/*
 * Builds a WorkerRegistry from a WorkerHolder, exposes the WorkerDelegate and injects
 * AppProtectImpl.
 */
package app.component;

import delegate.WorkerDelegate;

import app.protect.api.AppProtectImpl;

import worker.WorkerHolder;

public interface WorkerComponent {
    WorkerRegistry createRegistry(WorkerHolder module);

    WorkerDelegate getWorkerDelegate();

    void inject(AppProtectImpl appProtect);
}
