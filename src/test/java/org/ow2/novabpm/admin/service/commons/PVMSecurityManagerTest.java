package org.ow2.novabpm.admin.service.commons;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.*;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;

import org.exoplatform.container.ExoContainerContext;
import org.exoplatform.services.organization.auth.AuthenticationService;
import org.exoplatform.services.security.impl.CredentialsImpl;
import org.junit.Test;
import org.mockito.MockedConstruction;

public class PVMSecurityManagerTest {
	@Test
	public void commitLogsSignedInUserIntoBonita() throws Exception {
		Subject signedIn = new Subject();
		signedIn.getPublicCredentials().add((CredentialsImpl) () -> "john");
		AuthenticationService auth = () -> () -> signedIn;
		ExoContainerContext.current = type -> auth;
		try (MockedConstruction<LoginContext> lcs = mockConstruction(LoginContext.class, (lc, c) -> {
			assertEquals("Bonita", c.arguments().get(0));
			assertEquals("john", ((Subject) c.arguments().get(1)).getPrincipals().iterator().next().getName());
		})) {
			new PVMSecurityManager().commit();
			verify(lcs.constructed().get(0)).login();
		}
	}
}
