/*
 * A minimal Principal holding only a user name, which is fixed at construction and stored
 * unchecked.
 */
package org.ow2.bonita.identity.auth;

import java.security.Principal;

public class BonitaPrincipal implements Principal {
	private final String name;

	public BonitaPrincipal(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
