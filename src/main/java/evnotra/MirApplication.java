/*
 * Starts the Spring Boot application, which configures and scans beans from this package downward.
 */
package evnotra;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class MirApplication {

	public static void main(String[] args) {
		SpringApplication.run(MirApplication.class, args);
	}
}
