/*
 * Looks up the eXo authentication service in the current container and reads the signed-in
 * identity's user ID from its credentials. It then re-authenticates that ID under the "Bonita"
 * JAAS configuration, propagating any login failure.
 */
package org.ow2.novabpm.admin.service.commons;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.exoplatform.container.ExoContainer;
import org.exoplatform.container.ExoContainerContext;
import org.exoplatform.services.organization.auth.AuthenticationService;
import org.ow2.bonita.identity.auth.BonitaPrincipal;

/**
 * Logs the current eXo user into the "Bonita" JAAS login context.
 *
 */
public class PVMSecurityManager
{
    public void commit() throws LoginException {
  		ExoContainer container = ExoContainerContext.getCurrentContainer();
  		AuthenticationService authenticationService = (AuthenticationService) container
  				.getComponentInstanceOfType(AuthenticationService.class);
  		// With no current identity the method returns without any login attempt.
  		if (authenticationService.getCurrentIdentity() != null) {
  			Subject subject = authenticationService.getCurrentIdentity()
  					.getSubject();
          String uid = "";
          for(final Object o : subject.getPublicCredentials()) {
              if (org.exoplatform.services.security.impl.CredentialsImpl.class.isInstance(o)){
                  uid = ((org.exoplatform.services.security.impl.CredentialsImpl)o).getUserID();
                  // Only the first CredentialsImpl found supplies the user ID.
                  break;
              }
          }
  			// Log in through the "Bonita" JAAS login context
        Subject s = new Subject();
        // Login modules see the user only through this principal on a fresh Subject.
        s.getPrincipals().add(new BonitaPrincipal(uid));
        
        LoginContext lc = null;
        try {
  				// The constructor throws LoginException when the JAAS configuration has no usable
  				// entry for this name.
  				lc = new LoginContext("Bonita", s);
  			} catch (LoginException le) {
  				throw le;
  			}
  			try {
  				// login triggers login modules
  				if (lc != null) {
  					// Runs the configured login modules against the subject; a failure reaches the
  					// caller.
  					lc.login();
  				}
  			} catch (Exception e) {
  				throw e;
  			}
  		}

  	}
}
