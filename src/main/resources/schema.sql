CREATE TABLE tb_sample (
	sample_id INT AUTO_INCREMENT PRIMARY KEY,
	sample_name VARCHAR(100),
	reg_ip VARCHAR(45)
);
