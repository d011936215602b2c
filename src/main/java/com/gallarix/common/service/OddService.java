/*
 * Binder interface with the single call getBundle, and DESCRIPTOR names it on both ends of a
 * transaction.
 */
package com.gallarix.common.service;

public interface OddService extends android.os.IInterface {

    public static final String DESCRIPTOR = "com.gallarix.common.odd.IOddService";

    public android.os.Bundle getBundle() throws android.os.RemoteException;
}
