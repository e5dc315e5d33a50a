/*
 * Checks that PVMSecurityManager.commit takes the user ID from the current eXo identity's
 * credentials and logs that user into the "Bonita" login context, letting any LoginException
 * escape.
 */
package org.ow2.novabpm.admin.service.commons;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.exoplatform.container.ExoContainerContext;
import org.exoplatform.services.organization.auth.AuthenticationService;
import org.exoplatform.services.security.impl.CredentialsImpl;
import org.junit.Test;

public class PVMSecurityManagerTest {
	@Test
	public void commitLogsSignedInUserIntoBonita() throws Exception {
		Subject signedIn = new Subject();
		signedIn.getPublicCredentials().add((CredentialsImpl) () -> "john");
		// Whatever component type is requested, this yields a service whose current identity
		// returns signedIn.
		ExoContainerContext.current = type -> (AuthenticationService) () -> () -> signedIn;
		// Before any mocking, a real LoginContext is used, and commit must fail.
		assertThrows(LoginException.class, new PVMSecurityManager()::commit);
		try (var lcs = mockConstruction(LoginContext.class, (lc, c) -> {
			assertEquals("Bonita", c.arguments().get(0));
			assertEquals("john", ((Subject) c.arguments().get(1)).getPrincipals().iterator().next().getName());
			// getCount counts constructions, so only the second context, built by the final
			// commit, fails its login.
			if (c.getCount() > 1)
				doThrow(LoginException.class).when(lc).login();
		})) {
			new PVMSecurityManager().commit();
			verify(lcs.constructed().get(0)).login();
			assertThrows(LoginException.class, new PVMSecurityManager()::commit);
		}
	}
}
