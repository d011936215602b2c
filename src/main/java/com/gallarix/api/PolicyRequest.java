/*
 * Empty marker request for a policy download; it carries no fields.
 */
package com.gallarix.api;

import remote.ApiInput;

public final class PolicyRequest implements ApiInput {
}
