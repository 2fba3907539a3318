package com.lorbedor.data.repository.contact;

/**
 * The server's the address book.
 */
public interface IContactRepository {
}
