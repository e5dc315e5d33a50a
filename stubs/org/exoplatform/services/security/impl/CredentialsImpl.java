// Stand-in for eXo.
package org.exoplatform.services.security.impl;

public interface CredentialsImpl {
	String getUserID();
}
