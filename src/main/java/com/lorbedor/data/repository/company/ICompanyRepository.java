package com.lorbedor.data.repository.company;

/**
 * The server's companies.
 */
public interface ICompanyRepository {
}
