package app.privacy;

/**
 * An enumeration of the legal bases for processing personal information.
 */
public enum LegalBasis {
  /**
   * Reordering these constants changes their ordinal values.
   */
  CONSENT, // Consent given for processing
  CONTRACT, // Necessity for performance of a contract
  LEGAL_OBLIGATION, // Complying with a legal obligation
  VITAL_INTERESTS, // Protecting vital interests of the individual
  PUBLIC_TASK, // Performing a task in the public interest
  LEGITIMATE_INTERESTS // Legitimate interests pursued by the data controller
}
