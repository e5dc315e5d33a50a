// Stand-in for eXo.
package org.exoplatform.services.organization.auth;

public interface AuthenticationService {
	Identity getCurrentIdentity();

	interface Identity {
		javax.security.auth.Subject getSubject();
	}
}
