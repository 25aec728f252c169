/* Stand-in for Play Billing internal: the QueryProductDetailsParams that its Builder.build() makes (R8-renamed to billing.ProductQueryParams, not served here): only the members this app calls. */
package billing;

/** Keeps the builder it was made from; nothing reads it here. */
public final class ProductQueryParams {
    public final Object builder;

    public ProductQueryParams(Object builder) {
        this.builder = builder;
    }
}
