package services;

/** Stand-in for the WhisperLink SDK's service Description (not served) as its registrar service names it. */
public class ServiceConfig {
}
