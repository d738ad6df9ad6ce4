package services;

/** Stand-in for the WhisperLink SDK's Device (not served) as its registrar service names it. */
public class ServiceRequest {
}
